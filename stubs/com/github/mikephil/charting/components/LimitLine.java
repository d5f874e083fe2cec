// Stand-in for MPAndroidChart's LimitLine: the code only declares a field of this type.
package com.github.mikephil.charting.components;

/**
 * This class holds nothing; MPAndroidChart's LimitLine holds a limit value and a label.
 */
public class LimitLine {
}
