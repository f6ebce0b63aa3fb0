/*
 * Query parameters for the one-time in-app remove_ad product, built once when the object is first
 * used.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams

object BillingProducts {
    val removeAdsProduct: QueryProductDetailsParams.Product = QueryProductDetailsParams.Product.newBuilder()
        .setProductId("remove_ad")
        .setProductType(BillingClient.ProductType.INAPP)
        .build()
}
