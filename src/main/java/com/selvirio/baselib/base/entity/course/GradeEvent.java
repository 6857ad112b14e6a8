/*
 * Mutable event carrying a grade string, which is null until setGrade is called.
 */
package com.selvirio.baselib.base.entity.course;

public class GradeEvent {

    private String grade;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
