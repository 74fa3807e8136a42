/*
 * A stand-in of the Google Play store for Robolectric runs: the store app's billing service, which
 * the real billing client (billing 7.1.1) binds with the action
 * com.android.vending.billing.InAppBillingService.BIND in the package com.android.vending, and its
 * purchase sheet (StoreSheetActivity). install() puts the service on the device (AppDriver does it
 * for every run); the answers come from PlayStore.
 *
 * The client talks to the service through the store's billing interface (IInAppBillingService);
 * the library ships its Java form under obfuscated names, so each method below says which call of
 * that interface it is. The service answers in the interface's bundles (RESPONSE_CODE,
 * DETAILS_LIST, INAPP_PURCHASE_*_LIST, BUY_INTENT), as the store app does.
 */
package stubs.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzac;
import com.google.android.gms.internal.play_billing.zzae;
import com.google.android.gms.internal.play_billing.zzag;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzak;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzy;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public final class StoreService implements zzan {
    public static final String STORE_PACKAGE = "com.android.vending";
    static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    // The interface's response codes (BillingClient.BillingResponseCode).
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_UNAVAILABLE = 4;
    static final int DEVELOPER_ERROR = 5;
    static final int ITEM_NOT_OWNED = 8;

    private final Binder binder = new Binder();

    private StoreService() {
        binder.attachInterface(this, DESCRIPTOR);
    }

    /** Puts the store's billing service on this device, where the client's bind finds it. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(STORE_PACKAGE, "com.android.vending.billing.InAppBillingService");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = component.getPackageName();
        info.serviceInfo.name = component.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BIND_ACTION).setPackage(STORE_PACKAGE), info);
        // the client binds the resolved component with the same action and package
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND_ACTION).setPackage(STORE_PACKAGE).setComponent(component), component, new StoreService().binder);
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    private static Bundle answer(int code, String message) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        b.putString("DEBUG_MESSAGE", message);
        return b;
    }

    private static boolean knownType(String type) {
        return PlayStore.INAPP.equals(type) || PlayStore.SUBS.equals(type);
    }

    /** isBillingSupported(apiVersion, packageName, type): every version the client asks for. */
    @Override
    public int zzy(int apiVersion, String packageName, String type) {
        return knownType(type) ? OK : BILLING_UNAVAILABLE;
    }

    /** isBillingSupportedExtraParams(apiVersion, packageName, type, extraParams). */
    @Override
    public int zzc(int apiVersion, String packageName, String type, Bundle extraParams) {
        return zzy(apiVersion, packageName, type);
    }

    /** getSkuDetailsExtraParams(apiVersion, packageName, type, skus, extraParams): the listings asked for. */
    @Override
    public Bundle zzl(int apiVersion, String packageName, String type, Bundle skus, Bundle extraParams) {
        ArrayList<String> ids = skus == null ? null : skus.getStringArrayList("ITEM_ID_LIST");
        if (ids == null || !knownType(type)) {
            return answer(DEVELOPER_ERROR, "No products or product type asked for.");
        }
        ArrayList<String> details = new ArrayList<>();
        for (PlayStore.Listing l : PlayStore.listings(ids, type)) {
            details.add(StoreRecords.productDetailsJson(l));
        }
        Bundle b = answer(OK, "");
        b.putStringArrayList("DETAILS_LIST", details);
        return b;
    }

    /** getSkuDetails(apiVersion, packageName, type, skus). */
    @Override
    public Bundle zzk(int apiVersion, String packageName, String type, Bundle skus) {
        return zzl(apiVersion, packageName, type, skus, null);
    }

    private static Bundle purchaseLists(List<PlayStore.Owned> owned, boolean history) {
        ArrayList<String> items = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (PlayStore.Owned o : owned) {
            items.add(o.productId);
            data.add(history ? StoreRecords.historyJson(o) : StoreRecords.purchaseJson(o));
            signatures.add(StoreRecords.signature(o));
        }
        Bundle b = answer(OK, "");
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return b;
    }

    /** getPurchasesExtraParams(apiVersion, packageName, type, continuationToken, extraParams): what the account owns. */
    @Override
    public Bundle zzj(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        // All owned purchases come in one answer, and the continuation token is ignored, where the
        // store app can page them.
        return knownType(type) ? purchaseLists(PlayStore.owned(type), false) : answer(DEVELOPER_ERROR, "Unknown product type.");
    }

    /** getPurchases(apiVersion, packageName, type, continuationToken). */
    @Override
    public Bundle zzi(int apiVersion, String packageName, String type, String continuationToken) {
        return zzj(apiVersion, packageName, type, continuationToken, null);
    }

    /** getPurchaseHistory(apiVersion, packageName, type, continuationToken, extraParams): every purchase, newest first. */
    @Override
    public Bundle zzh(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return knownType(type) ? purchaseLists(PlayStore.history(type), true) : answer(DEVELOPER_ERROR, "Unknown product type.");
    }

    /**
     * getBuyIntentExtraParams(apiVersion, packageName, sku, type, developerPayload, extraParams):
     * the store's purchase sheet, or a refusal when the store can't charge the account (no
     * purchase set by the test: it takes no payment).
     */
    @Override
    public Bundle zzg(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        // Only a missing product or type is refused here; the apiVersion and packageName are never
        // checked.
        if (!knownType(type) || PlayStore.listings(java.util.Collections.singletonList(sku), type).isEmpty()) {
            return answer(ITEM_UNAVAILABLE, "The item is not available for purchase.");
        }
        if (!PlayStore.willPay()) {
            return answer(BILLING_UNAVAILABLE, "The store could not charge this account: no payment was made.");
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent sheet = new Intent().setClassName(app, StoreSheetActivity.class.getName())
                .putExtra(StoreSheetActivity.EXTRA_SKU, sku)
                .putExtra(StoreSheetActivity.EXTRA_ACCOUNT_ID, extraParams == null ? null : extraParams.getString("accountId"));
        Bundle b = answer(OK, "");
        b.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, sheet,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return b;
    }

    /** getBuyIntent(apiVersion, packageName, sku, type, developerPayload). */
    @Override
    public Bundle zzf(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return zzg(apiVersion, packageName, sku, type, developerPayload, null);
    }

    /** acknowledgePurchaseExtraParams(apiVersion, packageName, purchaseToken, extraParams). */
    @Override
    public Bundle zzd(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        PlayStore.Owned o = PlayStore.byToken(purchaseToken);
        if (o == null) {
            return answer(ITEM_NOT_OWNED, "The item is not owned.");
        }
        o.acknowledged = true;
        return answer(OK, "");
    }

    /** consumePurchaseExtraParams(apiVersion, packageName, purchaseToken, extraParams). */
    @Override
    public Bundle zze(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) {
        return answer(zza(apiVersion, packageName, purchaseToken), "");
    }

    /** consumePurchase(apiVersion, packageName, purchaseToken). */
    @Override
    public int zza(int apiVersion, String packageName, String purchaseToken) {
        PlayStore.Owned o = PlayStore.byToken(purchaseToken);
        if (o == null || o.consumed) {
            return ITEM_NOT_OWNED;
        }
        o.consumed = true;
        return OK;
    }

    // The interface's later calls (billing config, alternative billing, external offers, in-app
    // messages) answer through callbacks; the app makes none of them, and this store offers none.

    @Override
    public void zzm(int apiVersion, String packageName, Bundle extraParams, zzy callback) {
    }

    @Override
    public void zzn(int apiVersion, String packageName, Bundle extraParams, zzaa callback) {
    }

    @Override
    public void zzo(int apiVersion, String packageName, Bundle extraParams, zzac callback) {
    }

    @Override
    public void zzp(int apiVersion, String packageName, Bundle extraParams, zzae callback) {
    }

    @Override
    public void zzq(int apiVersion, String packageName, Bundle extraParams, zzag callback) {
    }

    @Override
    public void zzr(int apiVersion, String packageName, Bundle extraParams, zzai callback) {
    }

    @Override
    public void zzs(int apiVersion, String packageName, Bundle extraParams, zzak callback) {
    }

    @Override
    public void zzt(int apiVersion, String packageName, Bundle extraParams, zzap callback) {
    }
}
