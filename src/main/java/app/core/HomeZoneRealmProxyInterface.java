/*
 * Realm's generated proxy reads the five stored HomeZone fields through these getters and writes
 * them through the matching realmSet$ methods.
 */
package app.core;

/**
 * Accessors of the stored HomeZone fields that Realm's proxy goes through.
 */
public interface HomeZoneRealmProxyInterface {
    String getCoordinates();

    String getDatavalidity();

    String getId();

    String getServiceId();

    String getServiceType();

    void realmSet$coordinates(String coordinates);

    void realmSet$datavalidity(String datavalidity);

    void realmSet$id(String id);

    void realmSet$serviceId(String serviceId);

    void realmSet$serviceType(String serviceType);
}
