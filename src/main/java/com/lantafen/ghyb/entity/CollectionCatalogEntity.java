/*
 * Immutable pair of a type id and a type name, both set only in the constructor.
 */
package com.lantafen.ghyb.entity;

public class CollectionCatalogEntity {
    private final int typeId;
    private final String typeName;

    public CollectionCatalogEntity(int typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
