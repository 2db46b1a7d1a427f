/*
 * An empty public class with no fields or methods.
 */
package com.allavia.ui;

public class ButtonMoveChild {}
