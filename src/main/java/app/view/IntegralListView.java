/*
 * Receives a list of Integrallist.IntegralEntity items to show.
 */
package app.view;

import com.lantafen.ghyb.entity.Integrallist;

import java.util.List;

public interface IntegralListView {

    void showIntegralList(List<Integrallist.IntegralEntity> integrals);
}
