/*
 * Runs a console menu loop that reads a numbered choice from standard input and sends it to a
 * prompt method. Each prompt reads text lines, builds or edits an Employee and hands it to the
 * employee service held in a field. The loop and every prompt share one Scanner, so the line-based
 * reads in the prompts depend on the menu consuming the rest of its own line first. Only option 5
 * leaves the loop, and the booleans or null returned by the service are turned into printed
 * messages.
 */
package PresentationLayer.ComponentEmployee;

import BusinessLayer.GestionEmployee;
import BusinessLayer.Services.GestionEmployeeInterface;

import Models.Employee;

import PresentationLayer.ComponentEmployee.Services.IHMEMPINT;

import java.util.List;
import java.util.Scanner;

public class IHMEmp implements IHMEMPINT {
    private GestionEmployeeInterface gestionEmployee = new GestionEmployee();
    private Scanner scanner = new Scanner(System.in);

    @Override
    public void start() {
        while (true) {
            System.out.println("1. Ajouter un employé");
            System.out.println("2. Lister les employés");
            System.out.println("3. Modifier un employé");
            System.out.println("4. Supprimer un employé");
            System.out.println("5. Quitter");
            System.out.print("Choisissez une option : ");

            // Expects an integer; any other input gives 0, which falls to the default branch.
            int choix = scanner.hasNextInt() ? scanner.nextInt() : 0;
            // Discards the rest of the line: the newline after a number, or the whole non-numeric
            // input. The prompts' nextLine() then reads the user's answer rather than a leftover
            // empty string, and a bad token cannot loop forever. At end of input this call throws
            // NoSuchElementException.
            scanner.nextLine();

            switch (choix) {
                case 1:
                    ajouterEmploye();
                    break;
                case 2:
                    listerEmployes();
                    break;
                case 3:
                    modifierEmploye();
                    break;
                case 4:
                    supprimerEmploye();
                    break;
                case 5:
                    System.out.println("Au revoir !");
                    // The Scanner stays open: closing it would close System.in for the main menu.
                    return;
                default:
                    System.out.println("Choix invalide. Veuillez réessayer.");
            }
        }
    }

    @Override
    public void ajouterEmploye() {
        Employee newEmployee = new Employee();

        System.out.print("Nom : ");
        // Fields are read in this fixed order, one line each, and are stored as typed, with no
        // trimming or emptiness check.
        newEmployee.setNom(scanner.nextLine());
        System.out.print("Prénom : ");
        newEmployee.setPrenom(scanner.nextLine());
        System.out.print("Matricule : ");
        newEmployee.setMatricule(scanner.nextLine());
        System.out.print("Adresse : ");
        newEmployee.setAddresse(scanner.nextLine());

        // A false return is always reported as a duplicate matricule, since the boolean carries no
        // other reason.
        if (gestionEmployee.ajouterEmploye(newEmployee)) {
            System.out.println("Employé ajouté avec succès !");
        } else {
            System.out.println("Erreur : un employé avec ce matricule existe déjà.");
        }
    }

    @Override
    public void listerEmployes() {
        List<Employee> employees = gestionEmployee.listerEmployes();
        // The list from the service is used directly, so it must be non-null; an empty list prints
        // the "none found" message.
        if (employees.isEmpty()) {
            System.out.println("Aucun employé trouvé.");
        } else {
            System.out.println("Liste des employés :");
            for (Employee emp : employees) {
                System.out.println("Matricule : " + emp.getMatricule() + ", Nom : " + emp.getNom() + ", Prénom : " + emp.getPrenom() + ", Adresse : " + emp.getAddresse());
            }
        }
    }

    @Override
    public void modifierEmploye() {
        System.out.print("Matricule de l'employé à modifier : ");
        String matriculeToUpdate = scanner.nextLine();
        // A null result means no match. The matricule is not asked for again, so it stays
        // unchanged and remains the lookup key.
        Employee existingEmployee = gestionEmployee.chercherEmploye(matriculeToUpdate);

        if (existingEmployee != null) {
            System.out.print("Nouveau Nom (actuel : " + existingEmployee.getNom() + ") : ");
            existingEmployee.setNom(scanner.nextLine());
            System.out.print("Nouveau Prénom (actuel : " + existingEmployee.getPrenom() + ") : ");
            existingEmployee.setPrenom(scanner.nextLine());
            System.out.print("Nouvelle Adresse (actuelle : " + existingEmployee.getAddresse() + ") : ");
            existingEmployee.setAddresse(scanner.nextLine());
            // The boolean result is ignored, so success is printed whenever the lookup above found
            // the employee.
            gestionEmployee.modifierEmploye(existingEmployee);
            System.out.println("Employé modifié avec succès !");
        } else {
            System.out.println("Aucun employé trouvé avec ce matricule.");
        }
    }

    @Override
    public void supprimerEmploye() {
        System.out.print("Matricule de l'employé à supprimer : ");
        String matriculeToDelete = scanner.nextLine();
        // False is reported as "not found", the only failure case this screen distinguishes.
        if (gestionEmployee.supprimerEmploye(matriculeToDelete)) {
            System.out.println("Employé supprimé avec succès !");
        } else {
            System.out.println("Aucun employé trouvé avec ce matricule.");
        }
    }
}
