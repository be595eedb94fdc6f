package com.cynevex.app.data.local.dao;

import app.flow.f_2;

import bb.c_2;

import com.cynevex.app.data.local.entity.SavedPlaceEntity;

import xa.x_2;

/**
 * Persistence operations for saved places. Every method except getAllPlaces returns Object and
 * takes $completion, which is where its actual result is delivered.
 */
public abstract interface SavedPlaceDao {
    
    public abstract f_2 getAllPlaces();
    
    public abstract java.lang.Object insertPlace(
    com.cynevex.app.data.local.entity.SavedPlaceEntity place,
    c_2<? super x_2> $completion);
    
    /**
     * Unlike insert and delete, update delivers an Integer through $completion.
     */
    public abstract java.lang.Object updatePlace(
    com.cynevex.app.data.local.entity.SavedPlaceEntity place,
    c_2<? super java.lang.Integer> $completion);
    
    public abstract java.lang.Object deletePlace(
    com.cynevex.app.data.local.entity.SavedPlaceEntity place,
    c_2<? super x_2> $completion);
    
    public abstract java.lang.Object deletePlaceById(int placeId,
    c_2<? super x_2> $completion);
    
    public abstract java.lang.Object getPlaceById(int placeId,
    c_2<? super SavedPlaceEntity> $completion);
    
    public abstract java.lang.Object placeExistsAtLocation(double lat, double lng,
    c_2<? super java.lang.Boolean> $completion);
    
    /**
     * Same check as placeExistsAtLocation, with an extra excludeId argument.
     */
    public abstract java.lang.Object placeExistsAtLocationExceptId(double lat, double lng, int excludeId,
    c_2<? super java.lang.Boolean> $completion);
    
    public abstract java.lang.Object placeExistsWithTitle(
    java.lang.String title,
    c_2<? super java.lang.Boolean> $completion);
    
    /**
     * Same check as placeExistsWithTitle, with an extra excludeId argument.
     */
    public abstract java.lang.Object placeExistsWithTitleExceptId(
    java.lang.String title, int excludeId,
    c_2<? super java.lang.Boolean> $completion);
}
