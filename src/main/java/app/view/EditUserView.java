/*
 * Outcome callbacks for team lookup and profile editing; team names arrive as an array.
 */
package app.view;

public interface EditUserView {
    void showTeamError();
    void showEditError();
    void showTeamNames(String[] teamNames);
    void showEditSuccess();
}
