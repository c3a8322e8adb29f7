/*
 * Holds a HardwareActionsComponent built once, when the object is first accessed.
 */
package com.sysarel.businesscomponents.di.hardwareactions

object HardwareActionsInjector {
    var component: HardwareActionsComponent = DaggerHardwareActionsComponent.builder().build()
}
