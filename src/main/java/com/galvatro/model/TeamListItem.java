/*
 * Team record that Gson fills from JSON and that can also pass through Java serialization; name
 * and imageUrls also accept the keys label and image.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance throws NotSerializableException if any non-null referenced
 * object, such as an owner or a channel, is not itself Serializable.
 */
public class TeamListItem implements Serializable {

    @SerializedName(value = "name", alternate = {"label"})
    public String name;
    public String description;
    @SerializedName(value = "imageUrls", alternate = {"image"})
    public ImageUrls imageUrls;
    public int id;
    public String createdAt;
    public String createdBy;
    public boolean isPrivate;
    public int org;
    public List<User> owners;
    public boolean autoAssignContent;
    public int organizationId;
    public String slug;
    public boolean isMandatory;
    public boolean isPending;
    public boolean isMember;
    public String role;
    public boolean isTeamAdmin;
    public boolean isTeamSubAdmin;
    public List<User> subAdmins;
    public int membersCount;
    public List<Channel> followingChannels;
    public List<GroupCarouselsTab> carousels;
    public boolean onlyAdminCanPost;
    public boolean isDynamicSelected;
    public boolean assigned;

}
