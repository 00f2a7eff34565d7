/*
 * An empty class with no fields or methods.
 */
package com.ralsavia.goldbus.utils;

public class SelectionDialog {

}
