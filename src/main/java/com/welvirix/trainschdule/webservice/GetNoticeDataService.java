/*
 * Retrofit interface for the station, ticket-price and train-search endpoints. Paths resolve
 * against the base URL of the Retrofit instance that builds it. Each parameter becomes a
 * query-string value. Each method returns a Call that does nothing until it is executed or
 * enqueued.
 */
package com.welvirix.trainschdule.webservice;

import com.welvirix.trainschdule.bean.RootObjects;
import com.welvirix.trainschdule.bean.RootSheduleObjects;
import com.welvirix.trainschdule.bean.RootTicketObjects;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetNoticeDataService {

    /**
     * Takes only the language code and returns every station wrapped in RootObjects.
     */
    @GET("station/getAll")
    Call<RootObjects> getAllSations(@Query("lang")String lang);

    @GET("ticket/getPrice")
    Call<RootTicketObjects> getTicketPrice(@Query("startStationID")int startStationID,@Query("endStationID")int endStationID,@Query("lang")String lang);

    /**
     * Searches trains between two station IDs for a date and time window, with date and times
     * passed as strings exactly as supplied.
     */
    @GET("train/searchTrain")
    Call<RootSheduleObjects> getTrainSchdule(@Query("startStationID")int startStationID,@Query("endStationID")int endStationID,@Query("searchDate")String searchDate,
                                             @Query("startTime")String startTime,@Query("endTime")String endTime,@Query("lang")String lang);


}
