package com.garsarel.model;

/**
 * One row of the wish list: a school and how many wished for it.
 */
public class TopUser {
    private String school;
    private int num;

    public String getName() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getCount() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
