package com.veltavio;

public class ActivityChoseDrawAmountEvenPatterns extends ActivityChoseDrawAmountPatterns {
}
