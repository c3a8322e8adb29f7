/*
 * Carries an account holder's first name, last name and email address as values that are set once
 * in the constructor and only read afterwards.
 */
package app.model;

import java.io.Serializable;

/**
 * The name and e-mail address of an account; Gson maps it from the user's JSON (fields
 * firstName, lastName, email).
 */
public class Person implements Serializable {

    private String firstName;
    private String lastName;
    private String email;

    public Person(String firstName, String lastName, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Reads the field email; Gson matches that field name, not the name of this getter.
     */
    public String getEmailAddress() {
        return email;
    }
}
