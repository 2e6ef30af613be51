// Stand-in for MPAndroidChart's Entry: only used as a list element type.
package com.github.mikephil.charting.data;

public class Entry {
}
