package com.welveto;

import android.location.Location;

import java.util.IllegalFormatException;
import java.util.Locale;

public class DistanceUtils {
    /**
     * Unit codes for calculateDistance; any other value throws.
     */
    public static final int k_kilometer = 0;
    public static final int k_statueMile = 1;

    ///////////////////////////////////////////////////////////////////////////
    // calculateDistance
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Calculate and return the distance string between points A and B
     *
     * @param locationA A location point.
     * @param locationB Another location point.
     * @param fullName  Flag that indicates whether or not to use the full unit name.
     * @param units     Flag that indicates the units to use.
     *
     * @return String with the distance between points A and B in the appropriate units.
     */
    public static String calculateDistance(Location locationA, Location locationB, boolean fullName, int units) {
        double distanceInMeters;
        String distance;

        // distanceTo gives metres.
        distanceInMeters = locationA.distanceTo(locationB);

        // if the distance between the two points is less than 100 meters (528 feet for statute miles)
        // then use whole meters (feet); otherwise, use km (miles) in N.N format
        try {
            String formatStr;
            String unitStr;

            switch (units) {
                case k_kilometer: {
                    // Below 100 m (0.1 km) whole metres are shown, e.g. 99.6 rounds to "100 m";
                    // otherwise kilometres with one decimal.
                    if (distanceInMeters < 100) {
                        long roundedDistance = Math.round(distanceInMeters);
                        formatStr = String.valueOf(roundedDistance);
                        unitStr = (fullName ? (roundedDistance == 1 ? "Meter" : "Meters") : "m");
                        distance = String.format(Locale.ENGLISH, "%s %s", formatStr, unitStr);
                    } else {
                        distanceInMeters /= 1000.0;
                        formatStr = String.format(Locale.ENGLISH, "%.1f", distanceInMeters);
                        // The rounded text is parsed back so the singular check matches what is
                        // shown, e.g. 1040 m gives "1.0" and "Kilometer".
                        distanceInMeters = Float.valueOf(formatStr).floatValue();
                        unitStr = (fullName ? (distanceInMeters == 1 ? "Kilometer" : "Kilometers") : "km");

                        distance = String.format(Locale.ENGLISH, "%s %s", formatStr, unitStr);
                    }
                }
                break;
                case k_statueMile: {
                    // 3.2808399 feet per metre; 528 ft is 0.1 mile, the same switch point as 0.1
                    // km.
                    distanceInMeters *= 3.2808399;

                    if (distanceInMeters < 528.0) {
                        long roundedDistance = Math.round(distanceInMeters);
                        formatStr = String.valueOf(roundedDistance);
                        unitStr = (fullName ? (roundedDistance == 1 ? "Foot" : "Feet") : "ft");
                        distance = String.format(Locale.ENGLISH, "%s %s", formatStr, unitStr);
                    } else {
                        distanceInMeters /= 5280.0;
                        formatStr = String.format(Locale.ENGLISH, "%.1f", distanceInMeters);
                        distanceInMeters = Float.valueOf(formatStr).floatValue();
                        unitStr = (fullName ? (distanceInMeters == 1 ? "Mile" : "Miles") : "mi");

                        distance = String.format(Locale.ENGLISH, "%s %s", formatStr, unitStr);

                        // Under one mile the leading zero is dropped, e.g. "0.5 mi" becomes ".5
                        // mi"; kilometres keep it.
                        if (distanceInMeters < 1)
                            distance = distance.substring(1);
                    }
                }
                break;
                default:
                    // Not an IllegalFormatException, so this escapes the catch below to the
                    // caller.
                    throw new RuntimeException("Unknown DistanceUtils unit type.");
            }
        } catch (IllegalFormatException exc) {
            exc.printStackTrace();
            distance = "";
        }

        return distance;
    }

    ///////////////////////////////////////////////////////////////////////////
    // calculateDistance
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Calculate and return the distance string between points A and B
     *
     * @param latA     Latitude of point A.
     * @param lonA     Longitude of point A.
     * @param latB     Latitude of point B.
     * @param lonB     Longitude of point B.
     * @param fullName Flag that indicates whether or not to use the full unit name.
     * @param units    Flag that indicates the units to use.
     *
     * @return String with the distance between points A and B in the appropriate units.
     */
    public static String calculateDistance(double latA, double lonA, double latB, double lonB, boolean fullName, int units) {
        // The provider name is left empty; only latitude and longitude matter for distanceTo.
        Location locationA = new Location("");
        locationA.setLatitude(latA);
        locationA.setLongitude(lonA);

        Location locationB = new Location("");
        locationB.setLatitude(latB);
        locationB.setLongitude(lonB);

        return calculateDistance(locationA, locationB, fullName, units);
    }

    public static double kmToMi(double km) {
        // 0.621371192 miles per kilometre.
        return km * 0.621371192;
    }

    public static double miToKm(double mi) {
        // Inverse of kmToMi, e.g. 1 mi gives about 1.609344 km.
        return mi / 0.621371192;
    }
}
