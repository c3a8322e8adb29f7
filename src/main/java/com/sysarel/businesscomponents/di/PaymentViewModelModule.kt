/*
 * Puts two payment view models into a map keyed by their classes, and exposes ViewModelFactory as
 * the ViewModelProvider.Factory; it also pulls in the FleetApiModule and PaymentModule bindings.
 */
package com.sysarel.businesscomponents.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.sysarel.businesscomponents.payment.PaymentViewModel
import com.sysarel.fleetapi.vm.ViewModelFactory
import com.sysarel.payment.di.PaymentModule

import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap

import kotlin.reflect.KClass

@Module(includes = [FleetApiModule::class, PaymentModule::class])
abstract class PaymentViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(PaymentViewModel::class)
    internal abstract fun bindPaymentViewModel(viewModel: PaymentViewModel): ViewModel

    /**
     * This class shares its simple name with the local PaymentViewModel but lives in another
     * package, so the fully qualified key keeps the two map entries apart.
     */
    @Binds
    @IntoMap
    @ViewModelKey(com.sysarel.payment.PaymentViewModel::class)
    internal abstract fun bindPayfortPaymentViewModel(viewModel: com.sysarel.payment.PaymentViewModel): ViewModel

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory<PaymentViewModel>): ViewModelProvider.Factory

    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
    @Retention(AnnotationRetention.RUNTIME)
    @MapKey
    annotation class ViewModelKey(val value: KClass<out ViewModel>)
}
