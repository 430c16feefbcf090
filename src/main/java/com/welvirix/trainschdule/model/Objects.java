/*
 * Contract for types that store and return an integer count.
 */
package com.welvirix.trainschdule.model;

public interface Objects {

    public void setCount(int count);
    public int getCount();


}
