/*
 * Declares the employee operations both employee screens call: add, find and delete by matricule,
 * modify, and list.
 */
package BusinessLayer.Services;

import Models.Employee;

import java.util.List;

public interface GestionEmployeeInterface {
    boolean ajouterEmploye(Employee emp);
    Employee chercherEmploye(String matricule);
    boolean modifierEmploye(Employee emp);
    boolean supprimerEmploye(String matricule);
    List<Employee> listerEmployes();
}
