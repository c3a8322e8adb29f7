/*
 * Holds a PromotionDetailsComponent built once, when the object is first accessed.
 */
package com.sysarel.businesscomponents.di.registration

object PromotionDetailsInjector {
    var component: PromotionDetailsComponent = DaggerPromotionDetailsComponent.builder().build()
}
