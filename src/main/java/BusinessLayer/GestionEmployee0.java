package BusinessLayer;

import BusinessLayer.Services.GestionEmployeeInterface;

import Models.Employee;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory employee store in which the matricule is the unique key.
 */
public class GestionEmployee0 implements GestionEmployeeInterface {
    private List<Employee> employees = new ArrayList<>();
    @Override
    public boolean ajouterEmploye(Employee employee) {
        // Vérifier si un employé avec le même matricule existe déjà
        if (chercherEmploye(employee.getMatricule()) == null) {
            // Reached only when no stored employee has this matricule, so duplicates are never
            // added here.
            return employees.add(employee);
        }
        return false; // Retourne false si l'employé existe déjà
    }

    @Override
    public Employee chercherEmploye(String matricule) {
        for (Employee emp : employees) {
            if (emp.getMatricule().equals(matricule)) {
                return emp;
            }
        }
        return null; // Retourne null si aucun employé n'est trouvé
    }

    @Override
    public boolean modifierEmploye(Employee employee) {
        Employee existingEmployee = chercherEmploye(employee.getMatricule());
        if (existingEmployee != null) {
            // Mettre à jour les informations de l'employé existant
            existingEmployee.setNom(employee.getNom());
            existingEmployee.setPrenom(employee.getPrenom());
            existingEmployee.setAddresse(employee.getAddresse());
            return true;
        }
        return false; // Retourne false si l'employé n'existe pas
    }

    @Override
    public boolean supprimerEmploye(String matricule) {
        Employee employee = chercherEmploye(matricule);
        if (employee != null) {
            return employees.remove(employee);
        }
        return false; // Retourne false si l'employé n'existe pas
    }

    @Override
    public List<Employee> listerEmployes() {
        // The live list is returned, so callers that add to it bypass the duplicate check.
        return employees;
    }
}
