/*
 * Runs one add, find, update, delete and list scenario against the employes table using TEST_
 * matricules, and deletes those rows after the test.
 */
package BusinessLayer;

import static org.junit.jupiter.api.Assertions.*;

import Models.Employee;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GestionEmployeeTest {
    /**
     * The connection opens when JUnit builds the test instance, so an unreachable database fails
     * here with IllegalStateException.
     */
    private final GestionEmployee gestion = new GestionEmployee();

    static Employee employe(String matricule, String nom) {
        Employee employee = new Employee();
        employee.setMatricule(matricule);
        employee.setNom(nom);
        employee.setPrenom("Jean");
        employee.setAddresse("1 rue de Paris");
        return employee;
    }

    @AfterEach
    void nettoyer() {
        // Deleting an absent matricule returns false, so cleanup works however far the test got.
        gestion.supprimerEmploye("TEST_E1");
        gestion.supprimerEmploye("TEST_E2");
    }

    @Test
    void employesEnBase() {
        assertTrue(gestion.ajouterEmploye(employe("TEST_E1", "Dupont")));
        assertTrue(gestion.ajouterEmploye(employe("TEST_E2", "Martin")));
        // Rejected because ajouterEmploye first finds TEST_E1 through chercherEmploye.
        assertFalse(gestion.ajouterEmploye(employe("TEST_E1", "Autre")));
        assertEquals("Dupont", gestion.chercherEmploye("TEST_E1").getNom());

        assertTrue(gestion.modifierEmploye(employe("TEST_E1", "Durand")));
        // A second GestionEmployee reads through its own connection, so the check covers what
        // reached the table.
        assertEquals("Durand", new GestionEmployee().chercherEmploye("TEST_E1").getNom());
        assertFalse(gestion.modifierEmploye(employe("TEST_INCONNU", "Durand")));

        assertTrue(gestion.supprimerEmploye("TEST_E2"));
        // The row is already gone, so executeUpdate affects zero rows and the result is false.
        assertFalse(gestion.supprimerEmploye("TEST_E2"));
        assertNull(gestion.chercherEmploye("TEST_E2"));
        assertTrue(gestion.listerEmployes().stream().anyMatch(e -> e.getMatricule().equals("TEST_E1")));
        assertFalse(gestion.listerEmployes().stream().anyMatch(e -> e.getMatricule().equals("TEST_E2")));
    }
}
