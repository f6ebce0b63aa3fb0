package billing

import com.android.billingclient.api.PurchasesUpdatedListener
import l1.b_2

/** The billing client of one fragment; purchase updates go to [listener]. */
class BillingManager(listener: PurchasesUpdatedListener) : b_2(listener)
