/*
 * Binds PaymentMethod to Payfort's data and config types without adding members.
 */
package com.sysarel.payment.payfort

import com.sysarel.payment.base.PaymentMethod

interface PayfortPaymentMethod : PaymentMethod<PayfortPaymentData, PayfortConfig>
