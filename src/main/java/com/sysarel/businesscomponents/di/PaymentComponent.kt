/*
 * Dagger graph for the payment screen, built from PaymentViewModelModule with singleton scope.
 */
package com.sysarel.businesscomponents.di

import com.sysarel.businesscomponents.payment.InvoicePayment
import com.sysarel.businesscomponents.payment.PaymentViewModel
import com.sysarel.fleetapi.vm.ViewModelFactory

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [PaymentViewModelModule::class])
interface PaymentComponent {

    /**
     * Fills the injected fields of an InvoicePayment from this graph.
     */
    fun inject(invoicePayment: InvoicePayment)

    /**
     * Returns the factory for code that builds view models by hand.
     */
    fun getViewModelFactory(): ViewModelFactory<PaymentViewModel>
}
