/*
 * Gathers the values for a profile update: names, email, three password fields, handle, bio,
 * images, websites, interests and nested profile attributes. step defaults to 0 and clearAvatar to
 * false.
 */
package com.galvatro.domain.model;

import java.util.List;

public class UpdateProfileParameters {

    public int step;
    public String pictureUrl;
    public String firstName;
    public String lastName;
    public String email;
    public String password;
    public String passwordConfirmation;
    public String currentPassword;
    public String handle;
    public String bio;
    public String coverimage;
    public List<String> websites;//Websites
    public List<String> userInterests; //Interests
    public ProfileAttributes profileAttributes;
    public boolean clearAvatar;
}
