package com.amap.api.services.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Data of the AMap stand-ins (no AMap class): the places that the searches, the reverse geocoder
 * and the location client answer from (class-path resource "/places.json", the file
 * stubs/android/amap/places.json), and the device's position, which the system property
 * "location" ("lat,lon") sets; Shenzhen's civic centre when it is unset.
 */
public final class Places {

    public static final class Place {
        public String name, address, district, city, citycode, adcode;
        public double lat, lon;
    }

    public static final List<Place> ALL = load();

    private static List<Place> load() {
        try (Reader in = new InputStreamReader(Places.class.getResourceAsStream("/places.json"), "UTF-8")) {
            return new Gson().fromJson(in, new TypeToken<List<Place>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("places.json", e);
        }
    }

    /** The device's position: {lat, lon}. */
    public static double[] device() {
        String[] s = System.getProperty("location", "22.543096,114.057865").split(",");
        return new double[]{Double.parseDouble(s[0].trim()), Double.parseDouble(s[1].trim())};
    }

    /** Metres between two points on the earth. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The given places sorted by their distance from the point, nearest first. */
    public static List<Place> byDistance(List<Place> places, final double lat, final double lon) {
        List<Place> sorted = new ArrayList<>(places);
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lon, a.lat, a.lon), distance(lat, lon, b.lat, b.lon));
            }
        });
        return sorted;
    }

    public static Place nearest(double lat, double lon) {
        return byDistance(ALL, lat, lon).get(0);
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<Place> around(double lat, double lon, double radius) {
        List<Place> in = new ArrayList<>();
        for (Place p : byDistance(ALL, lat, lon)) {
            if (distance(lat, lon, p.lat, p.lon) <= radius) in.add(p);
        }
        return in;
    }
}
