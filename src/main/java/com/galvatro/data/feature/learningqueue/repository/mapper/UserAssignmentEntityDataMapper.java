/*
 * Converts assignment entities from the service model into domain assignments, along with their
 * teams, assigned card and assignor. A collection is converted by running each entity through the
 * single-assignment mapper. That mapper uses the team mappers here and the shared card and user
 * mappers. Every method is static and stateless: a null input gives null, and null elements are
 * dropped from mapped lists.
 */
package com.galvatro.data.feature.learningqueue.repository.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.model.AssignTeam;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserAssignmentEntityDataMapper {

    @Inject
    public UserAssignmentEntityDataMapper() {
        // empty constructor
    }

    public static AssignmentCollection mapAssignmentCollection(com.galvatro.model.AssignmentCollection assignmentCollectionEntity) {

        if (assignmentCollectionEntity == null) {
            return null;
        }

        AssignmentCollection assignmentCollection = new AssignmentCollection();
        {

            List<Assignment> assignments = new ArrayList<>();
            for (com.galvatro.model.Assignment assignment : assignmentCollectionEntity.assignments) {
                // Null id and state are passed, so a null element in the entity list gives null
                // here and is skipped; no stub assignment is made.
                Assignment assignmentEntity = mapAssignment(assignment, null, null);
                if (assignmentEntity != null)
                    assignments.add(assignmentEntity);
            }

            assignmentCollection.assignments = assignments;
            // The count is copied from the entity as it is, not counted from the mapped list, so
            // it can differ from assignments.size() when null elements were dropped.
            assignmentCollection.assignmentCount = assignmentCollectionEntity.assignmentCount;
        }
        return assignmentCollection;
    }

    /**
     * Maps one assignment entity. When the entity is null, a stub holding only id and state is
     * built, but only if id is non-empty and state is non-null; otherwise null is returned. For
     * example, mapAssignment(null, "42", "done") gives an assignment with id "42", state "done"
     * and every other field unset.
     */
    public static Assignment mapAssignment(com.galvatro.model.Assignment assignmentEntity,
                                           String id, String state) {
        Assignment assignment = null;

        if (assignmentEntity != null) {
            assignment = new Assignment();

            assignment.id = assignmentEntity.id;
            assignment.title = assignmentEntity.title;
            assignment.state = assignmentEntity.state;
            assignment.startedAt = assignmentEntity.startedAt;
            assignment.completedAt = assignmentEntity.completedAt;
            assignment.dueAt = assignmentEntity.dueAt;
            // A missing assignable type defaults to "Card", which matches the card mapping applied
            // to the assignable further down.
            assignment.assignableType = assignmentEntity.assignableType != null ? assignmentEntity.assignableType : "Card";
            // A missing assignable id falls back to the id of the nested assignable entity.
            assignment.assignableId = assignmentEntity.assignableId != null ? assignmentEntity.assignableId : assignmentEntity.assignable.id;
            assignment.imageUrl = assignmentEntity.imageUrl;
            assignment.teams = mapAssignTeams(assignmentEntity.teams);
            assignment.assignable = CardEntityDataMapper.mapCard(assignmentEntity.assignable);
            assignment.message = assignmentEntity.message;

            // The assignment's own assignor comes first. Only when it is absent does the first
            // team supply the assignor and, if the assignment has no message, its message too.
            if(assignmentEntity.assignor != null) {
                assignment.assignor = UserEntityDataMapper.mapUser(assignmentEntity.assignor);
            } else if(assignmentEntity.teams != null && !assignmentEntity.teams.isEmpty() && assignmentEntity.teams.get(0) != null) {
                AssignTeam assignTeamEntity = assignmentEntity.teams.get(0);
                // The team message is used only when the assignment message is null or empty and
                // the team message is non-empty, so an existing message is never overwritten.
                if((assignment.message == null || assignment.message.isEmpty())
                        && assignTeamEntity.message != null && !assignTeamEntity.message.isEmpty()) {
                    assignment.message = assignTeamEntity.message;
                }
                // If the first team has no assignor either, the assignment's assignor stays null.
                if(assignTeamEntity.assignor != null) {
                    assignment.assignor = UserEntityDataMapper.mapUser(assignTeamEntity.assignor);
                }
            }

        } else if (id != null && id.length() > 0 && state != null) {
            assignment = new Assignment();
            assignment.id = id;
            assignment.state = state;
        }

        return assignment;
    }


    /**
     * Gives null for a null list and an empty list for an empty one; null team entries are dropped
     * because mapAssignTeam returns null for them.
     */
    public static List<com.galvatro.domain.model.AssignTeam> mapAssignTeams(List<com.galvatro.model.AssignTeam> assignTeamsEntity) {

        if (assignTeamsEntity == null) {
            return null;
        }

        List<com.galvatro.domain.model.AssignTeam> assignTeams = new ArrayList<>();

        for (com.galvatro.model.AssignTeam assignTeam : assignTeamsEntity) {

            com.galvatro.domain.model.AssignTeam assignTeamPojo = mapAssignTeam(assignTeam);
            if (assignTeamPojo != null)
                assignTeams.add(assignTeamPojo);
        }
        return assignTeams;
    }

    /**
     * Copies id, name and message and maps the assignor through the user mapper; it returns null
     * only when the entity is null.
     */
    public static com.galvatro.domain.model.AssignTeam mapAssignTeam(AssignTeam assignTeamEntity) {

        com.galvatro.domain.model.AssignTeam assignTeam = null;

        if (assignTeamEntity != null) {
            assignTeam = new com.galvatro.domain.model.AssignTeam();
            {
                assignTeam.id = assignTeamEntity.id;
                assignTeam.name = assignTeamEntity.name;
                assignTeam.message = assignTeamEntity.message;
                assignTeam.assignor = UserEntityDataMapper.mapUser(assignTeamEntity.assignor);
            }
        }
        return assignTeam;
    }

}
