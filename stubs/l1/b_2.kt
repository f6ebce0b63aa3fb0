// Stand-in for Play Billing's renamed client implementation (BillingClientImpl), the type HomeFragment_MembersInjector injects.
package l1

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

open class b_2(listener: PurchasesUpdatedListener?) : BillingClient(listener)
