package com.veltavio;

public class ActivityTicketCheckerSpeak extends ActivityTicketChecker {
}
