// Stand-in for Pollfish's indicator positions: the survey service is not rebuilt here.
package com.pollfish.constants;

public enum Position {
    MIDDLE_RIGHT
}
