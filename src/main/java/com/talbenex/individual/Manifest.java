package com.talbenex.individual;

public final class Manifest {

    public static final class permission {
        /**
         * Allows to receive GCM messages.
         */
        public static final String C2D_MESSAGE = "com.talbenex.individual.permission.C2D_MESSAGE";
        /** Allows an application to receive map tiles from Google Maps servers*/
        public static final String MAPS_RECEIVE = "com.talbenex.individual.permission.MAPS_RECEIVE";
    }
}
