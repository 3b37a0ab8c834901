/*
 * Contract for an employee screen: employee operations plus a start() entry point.
 */
package PresentationLayer.ComponentEmployee.Services;

public interface IHMEMPINT {
    void ajouterEmploye();
    void listerEmployes();
    void modifierEmploye();
    void supprimerEmploye();
    void start();
}
