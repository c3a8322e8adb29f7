/*
 * Holds a CameraComponent built once, when the object is first accessed.
 */
package com.sysarel.businesscomponents.di.camera

object CameraInjector {
    var component: CameraComponent = DaggerCameraComponent.builder().build()
}
