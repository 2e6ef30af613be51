package com.veltavio;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.PlayBillingStandIn;

/**
 * The application Robolectric runs in tests: the app's own, with the billing stand-in answering
 * the Play billing bind, as the Play Store would on a device.
 */
public class TestLottoApplication extends LottoApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        setBillingService(new PlayBillingStandIn(this));
    }

    public void setBillingService(IBinder binder) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "InAppBillingService"), binder);
    }
}
