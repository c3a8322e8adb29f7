/*
 * Wires repository objects into an existing FleetAPI instance by assigning its fields directly,
 * one field per repository type. The constructor and create only store Provider handles, so no
 * repository is built until injectMembers runs. injectMembers then asks each provider for a value
 * in a fixed order and passes it to a matching static setter, which writes one FleetAPI field. The
 * setters are public and static, so callers can also fill a single field without building the
 * injector. Nothing here checks for null or tracks which fields were already set.
 */
package com.sysarel.fleetapi.api;

import com.sysarel.fleetapi.repository.AuthRepository;
import com.sysarel.fleetapi.repository.CustomerRepository;
import com.sysarel.fleetapi.repository.DamageReportRepository;
import com.sysarel.fleetapi.repository.InvoiceRepository;
import com.sysarel.fleetapi.repository.LanguageRepository;
import com.sysarel.fleetapi.repository.LocationRepository;
import com.sysarel.fleetapi.repository.LogRepository;
import com.sysarel.fleetapi.repository.NotificationRepository;
import com.sysarel.fleetapi.repository.PaymentRepository;
import com.sysarel.fleetapi.repository.PromotionCodeRepository;
import com.sysarel.fleetapi.repository.RentRepository;
import com.sysarel.fleetapi.repository.TermsRepository;
import com.sysarel.fleetapi.repository.TerritoryRepository;
import com.sysarel.fleetapi.repository.UserAuthRepository;
import com.sysarel.fleetapi.repository.UserRepository;
import com.sysarel.fleetapi.repository.VideoVerificationRepository;
import com.sysarel.fleetapi.repository.reservation.ReservationRepository;
import com.sysarel.fleetapi.repository.vehicle.VehicleRepository;
import com.sysarel.fleetapi.repository.vehicletype.VehicleTypeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract for FleetAPI, whose fields must be reachable from
 * this package because the setters assign them directly rather than through methods.
 */
public final class FleetAPI_MembersInjector implements MembersInjector<FleetAPI> {
  /**
   * One Provider per repository field. Storing providers instead of resolved values keeps
   * construction cheap and lets each injectMembers call obtain values according to whatever scope
   * the provider applies.
   */
  private final Provider<UserRepository> userProvider;

  private final Provider<RentRepository> rentProvider;

  private final Provider<TerritoryRepository> territoryProvider;

  private final Provider<LanguageRepository> languageProvider;

  private final Provider<CustomerRepository> customerProvider;

  private final Provider<PaymentRepository> paymentProvider;

  private final Provider<AuthRepository> authProvider;

  private final Provider<UserAuthRepository> userAuthProvider;

  private final Provider<DamageReportRepository> damageReportProvider;

  private final Provider<VehicleRepository> vehicleProvider;

  private final Provider<VehicleTypeRepository> vehicleTypeProvider;

  private final Provider<PromotionCodeRepository> promotionCodeProvider;

  private final Provider<InvoiceRepository> invoiceProvider;

  private final Provider<ReservationRepository> reservationProvider;

  private final Provider<NotificationRepository> notificationProvider;

  private final Provider<LocationRepository> locationProvider;

  private final Provider<TermsRepository> termsProvider;

  private final Provider<VideoVerificationRepository> videoVerificationProvider;

  private final Provider<LogRepository> logProvider;

  /**
   * Only copies the nineteen providers into final fields; it does not call get on any of them and
   * does not reject null providers, so a null one fails only later inside injectMembers.
   */
  public FleetAPI_MembersInjector(Provider<UserRepository> userProvider,
      Provider<RentRepository> rentProvider, Provider<TerritoryRepository> territoryProvider,
      Provider<LanguageRepository> languageProvider,
      Provider<CustomerRepository> customerProvider, Provider<PaymentRepository> paymentProvider,
      Provider<AuthRepository> authProvider, Provider<UserAuthRepository> userAuthProvider,
      Provider<DamageReportRepository> damageReportProvider,
      Provider<VehicleRepository> vehicleProvider,
      Provider<VehicleTypeRepository> vehicleTypeProvider,
      Provider<PromotionCodeRepository> promotionCodeProvider,
      Provider<InvoiceRepository> invoiceProvider,
      Provider<ReservationRepository> reservationProvider,
      Provider<NotificationRepository> notificationProvider,
      Provider<LocationRepository> locationProvider, Provider<TermsRepository> termsProvider,
      Provider<VideoVerificationRepository> videoVerificationProvider,
      Provider<LogRepository> logProvider) {
    this.userProvider = userProvider;
    this.rentProvider = rentProvider;
    this.territoryProvider = territoryProvider;
    this.languageProvider = languageProvider;
    this.customerProvider = customerProvider;
    this.paymentProvider = paymentProvider;
    this.authProvider = authProvider;
    this.userAuthProvider = userAuthProvider;
    this.damageReportProvider = damageReportProvider;
    this.vehicleProvider = vehicleProvider;
    this.vehicleTypeProvider = vehicleTypeProvider;
    this.promotionCodeProvider = promotionCodeProvider;
    this.invoiceProvider = invoiceProvider;
    this.reservationProvider = reservationProvider;
    this.notificationProvider = notificationProvider;
    this.locationProvider = locationProvider;
    this.termsProvider = termsProvider;
    this.videoVerificationProvider = videoVerificationProvider;
    this.logProvider = logProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor. Each parameter
   * has a distinct Provider type, so swapping two arguments fails to compile rather than wiring
   * the wrong repository.
   */
  public static MembersInjector<FleetAPI> create(Provider<UserRepository> userProvider,
      Provider<RentRepository> rentProvider, Provider<TerritoryRepository> territoryProvider,
      Provider<LanguageRepository> languageProvider,
      Provider<CustomerRepository> customerProvider, Provider<PaymentRepository> paymentProvider,
      Provider<AuthRepository> authProvider, Provider<UserAuthRepository> userAuthProvider,
      Provider<DamageReportRepository> damageReportProvider,
      Provider<VehicleRepository> vehicleProvider,
      Provider<VehicleTypeRepository> vehicleTypeProvider,
      Provider<PromotionCodeRepository> promotionCodeProvider,
      Provider<InvoiceRepository> invoiceProvider,
      Provider<ReservationRepository> reservationProvider,
      Provider<NotificationRepository> notificationProvider,
      Provider<LocationRepository> locationProvider, Provider<TermsRepository> termsProvider,
      Provider<VideoVerificationRepository> videoVerificationProvider,
      Provider<LogRepository> logProvider) {
    return new FleetAPI_MembersInjector(userProvider, rentProvider, territoryProvider, languageProvider, customerProvider, paymentProvider, authProvider, userAuthProvider, damageReportProvider, vehicleProvider, vehicleTypeProvider, promotionCodeProvider, invoiceProvider, reservationProvider, notificationProvider, locationProvider, termsProvider, videoVerificationProvider, logProvider);
  }

  @Override
  public void injectMembers(FleetAPI instance) {
    injectUser(instance, userProvider.get());
    injectRent(instance, rentProvider.get());
    injectTerritory(instance, territoryProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectCustomer(instance, customerProvider.get());
    injectPayment(instance, paymentProvider.get());
    injectAuth(instance, authProvider.get());
    injectUserAuth(instance, userAuthProvider.get());
    injectDamageReport(instance, damageReportProvider.get());
    injectVehicle(instance, vehicleProvider.get());
    injectVehicleType(instance, vehicleTypeProvider.get());
    injectPromotionCode(instance, promotionCodeProvider.get());
    injectInvoice(instance, invoiceProvider.get());
    injectReservation(instance, reservationProvider.get());
    injectNotification(instance, notificationProvider.get());
    injectLocation(instance, locationProvider.get());
    injectTerms(instance, termsProvider.get());
    injectVideoVerification(instance, videoVerificationProvider.get());
    // The log repository is resolved last, so its provider runs only after all eighteen earlier
    // fields have been written.
    injectLog(instance, logProvider.get());
  }

  /**
   * Each static setter writes its argument straight into the matching FleetAPI field; a null
   * argument is stored as null without complaint, and calling a setter twice simply overwrites the
   * earlier value.
   */
  public static void injectUser(FleetAPI instance, UserRepository user) {
    instance.user = user;
  }

  public static void injectRent(FleetAPI instance, RentRepository rent) {
    instance.rent = rent;
  }

  public static void injectTerritory(FleetAPI instance, TerritoryRepository territory) {
    instance.territory = territory;
  }

  public static void injectLanguage(FleetAPI instance, LanguageRepository language) {
    instance.language = language;
  }

  public static void injectCustomer(FleetAPI instance, CustomerRepository customer) {
    instance.customer = customer;
  }

  public static void injectPayment(FleetAPI instance, PaymentRepository payment) {
    instance.payment = payment;
  }

  public static void injectAuth(FleetAPI instance, AuthRepository auth) {
    instance.auth = auth;
  }

  public static void injectUserAuth(FleetAPI instance, UserAuthRepository userAuth) {
    instance.userAuth = userAuth;
  }

  public static void injectDamageReport(FleetAPI instance, DamageReportRepository damageReport) {
    instance.damageReport = damageReport;
  }

  /**
   * Vehicle, vehicle type and reservation repositories come from their own subpackages, but are
   * assigned the same way as the rest.
   */
  public static void injectVehicle(FleetAPI instance, VehicleRepository vehicle) {
    instance.vehicle = vehicle;
  }

  public static void injectVehicleType(FleetAPI instance, VehicleTypeRepository vehicleType) {
    instance.vehicleType = vehicleType;
  }

  public static void injectPromotionCode(FleetAPI instance, PromotionCodeRepository promotionCode) {
    instance.promotionCode = promotionCode;
  }

  public static void injectInvoice(FleetAPI instance, InvoiceRepository invoice) {
    instance.invoice = invoice;
  }

  public static void injectReservation(FleetAPI instance, ReservationRepository reservation) {
    instance.reservation = reservation;
  }

  public static void injectNotification(FleetAPI instance, NotificationRepository notification) {
    instance.notification = notification;
  }

  public static void injectLocation(FleetAPI instance, LocationRepository location) {
    instance.location = location;
  }

  public static void injectTerms(FleetAPI instance, TermsRepository terms) {
    instance.terms = terms;
  }

  /**
   * Like the other setters, this one performs no validation and returns nothing, so the caller
   * must ensure the FleetAPI instance is the one later used.
   */
  public static void injectVideoVerification(FleetAPI instance,
      VideoVerificationRepository videoVerification) {
    instance.videoVerification = videoVerification;
  }

  public static void injectLog(FleetAPI instance, LogRepository log) {
    instance.log = log;
  }
}
