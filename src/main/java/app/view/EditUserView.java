package app.view;

public interface EditUserView {
    void showEditSuccess();
    void showEditError();
    /**
     * Team names arrive as a plain array, one entry per team.
     */
    void showTeamNames(String[] teamNames);
    void showTeamError();
}
