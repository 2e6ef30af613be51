package com.veltavio;

public class ActivityTicketCheckerCamera extends ActivityTicketChecker {
}
