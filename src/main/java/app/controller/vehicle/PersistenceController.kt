/*
 * Contract for loading one entity by id and saving one or many entities.
 */
package app.controller.vehicle

interface PersistenceController<EntityType> {
    fun getEntity(id: Long): EntityType?
    fun saveEntity(entity: EntityType)
    fun saveAllEntities(entities: List<EntityType>)
}
