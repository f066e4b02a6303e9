package com.miterix.sorathiyaparivar.model;

/**
 * A zone mantri row: the same JSON as a ByZoneModel (name, mobileno1, zone_name), read under the
 * names that MainCommitteFragment calls.
 */
public class ZoneMatriModel extends ByZoneModel {

    public String getZone_name() {
        return getZoneName();
    }

    public void setZone_name(String zone_name) {
        setZoneName(zone_name);
    }
}
