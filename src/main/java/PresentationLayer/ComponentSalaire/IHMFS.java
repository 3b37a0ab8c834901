/*
 * Text-menu front end for salary sheets that reads System.in and passes each action to a
 * GestionSalaire business object. start() loops on a seven-option menu, sends the chosen number to
 * one of six action methods and returns on option 7. Every action reads its own input from the one
 * shared Scanner, so after a numeric read a nextLine() has to drop the rest of the line before the
 * next line-based read. The business layer answers with a boolean or an IllegalArgumentException
 * message, and either one is printed.
 */
package PresentationLayer.ComponentSalaire;

import BusinessLayer.GestionSalaire;
import BusinessLayer.Services.GestionSalaireInterface;

import Models.FicheSalaire;

import PresentationLayer.ComponentSalaire.Services.IHMFSINT;

import java.util.List;
import java.util.Scanner;

public class IHMFS implements IHMFSINT {
    /**
     * Built once per menu object and used by every action below.
     */
    private GestionSalaireInterface gestionSalaire = new GestionSalaire();
    /**
     * Never closed: option 7 returns to the main menu, which still reads System.in.
     */
    private Scanner scanner = new Scanner(System.in);

    @Override
    public void start() {
        // Only option 7 leaves this loop; each other valid choice runs one action and then shows
        // the menu again.
        while (true) {
            System.out.println("1. Ajouter une fiche de salaire");
            System.out.println("2. Lister les fiches de salaire");
            System.out.println("3. Mettre à jour une fiche de salaire");
            System.out.println("4. Supprimer une fiche de salaire");
            System.out.println("5. Calculer le montant brut");
            System.out.println("6. Calculer le montant net");
            System.out.println("7. Quitter");
            System.out.print("Choisissez une option : ");
            // Input that is not an integer gives 0, which falls to the default branch; the
            // nextLine() below drops it.
            int choix = scanner.hasNextInt() ? scanner.nextInt() : 0;
            scanner.nextLine(); // Pour consommer la nouvelle ligne
    
            switch (choix) {
                case 1:
                    ajouterFicheSalaire();
                    break;
                case 2:
                    listerFichesSalaire();
                    break;
                case 3:
                    mettreAJourFicheSalaire();
                    break;
                case 4:
                    supprimerFicheSalaire();
                    break;
                case 5:
                    calculerMontantBrut();
                    break;
                case 6:
                    calculerMontantNet();
                    break;
                case 7:
                    System.out.println("Au revoir !");
                    return;
                default:
                    System.out.println("Choix invalide. Veuillez réessayer.");
            }
        }
    }
    @Override
    public void ajouterFicheSalaire() {
        // Builds the sheet field by field from the prompts, then sends it to the business layer in
        // one call.
        FicheSalaire fiche = new FicheSalaire();
        
        System.out.print("Numéro de la fiche : ");
        fiche.setNumFiche(scanner.nextLong());
        scanner.nextLine();  // Pour consommer la nouvelle ligne
        
        System.out.print("Date de la fiche (format: yyyy-MM-dd) : ");
        // java.sql.Date.valueOf accepts only the year-month-day shape with dashes; any other text
        // throws IllegalArgumentException.
        fiche.setDateFiche(java.sql.Date.valueOf(scanner.nextLine()));
        
        System.out.print("Nombre d'heures : ");
        // The three numeric reads skip whitespace between tokens, so they need no nextLine() until
        // the text read of the matricule below.
        fiche.setNbrHeures(scanner.nextInt());
        
        System.out.print("Taux par heure : ");
        // nextFloat reads the decimal separator of the Scanner's default locale, so a comma or a
        // point may be needed depending on the machine.
        fiche.setTauxHeures(scanner.nextFloat());
        
        System.out.print("Taxe (%) : ");
        fiche.setTaxe(scanner.nextFloat());
        scanner.nextLine();  // Pour consommer la nouvelle ligne
        
        System.out.print("Matricule : ");
        fiche.setMatricule(scanner.nextLine());
        
        // Only the boolean is checked; a false result gives a generic message with no cause.
        if (gestionSalaire.ajouterFicheSalaire(fiche)) {
            System.out.println("Fiche de salaire ajoutée avec succès !");
        } else {
            System.out.println("Erreur lors de l'ajout de la fiche de salaire.");
        }
    }
    @Override
    public void listerFichesSalaire() {
        // Brut and net are printed as stored on each sheet and are not recalculated here.
        List<FicheSalaire> fiches = gestionSalaire.listerFichesSalaire();
        // The business layer must return a list, empty rather than null, or isEmpty() throws.
        if (fiches.isEmpty()) {
            System.out.println("Aucune fiche de salaire trouvée.");
        } else {
            System.out.println("Liste des fiches de salaire :");
            for (FicheSalaire fiche : fiches) {
                System.out.println("Numéro : " + fiche.getNumFiche() + ", Matricule : " + fiche.getMatricule() +
                        ", Date : " + fiche.getDateFiche() + ", Montant brut : " + fiche.getMontantBrut() +
                        ", Montant net : " + fiche.getMontantnet());
            }
        }
    }

    @Override
    public void mettreAJourFicheSalaire() {
        System.out.print("Numéro de la fiche à mettre à jour : ");
        long numFicheToUpdate = scanner.nextLong();
        scanner.nextLine();  // Pour consommer la nouvelle ligne
        
        // Nothing is read back from the stored sheet, so every field has to be typed again, and
        // the number entered above identifies the sheet to replace.
        FicheSalaire fiche = new FicheSalaire();
        fiche.setNumFiche(numFicheToUpdate);
        
        System.out.print("Nouvelle date (format: yyyy-MM-dd) : ");
        fiche.setDateFiche(java.sql.Date.valueOf(scanner.nextLine()));
        
        System.out.print("Nouveau nombre d'heures : ");
        fiche.setNbrHeures(scanner.nextInt());
        
        System.out.print("Nouveau taux par heure : ");
        fiche.setTauxHeures(scanner.nextFloat());
        
        System.out.print("Nouvelle taxe (%) : ");
        fiche.setTaxe(scanner.nextFloat());
        scanner.nextLine();  // Pour consommer la nouvelle ligne
        
        System.out.print("Matricule : ");
        fiche.setMatricule(scanner.nextLine());
        
        // The screen reports a false result as "not found", because that is the only failure it
        // distinguishes.
        if (gestionSalaire.mettreAJourFicheSalaire(fiche)) {
            System.out.println("Fiche de salaire mise à jour avec succès !");
        } else {
            System.out.println("Erreur : fiche de salaire non trouvée.");
        }
    }

    @Override
    public void supprimerFicheSalaire() {
        System.out.print("Numéro de la fiche à supprimer : ");
        // The rest of this line stays in the scanner; when start() next calls hasNextInt(), it
        // skips that line end before reading the choice.
        long numFicheToDelete = scanner.nextLong();
        
        if (gestionSalaire.supprimerFicheSalaire(numFicheToDelete)) {
            System.out.println("Fiche de salaire supprimée avec succès !");
        } else {
            System.out.println("Erreur : fiche de salaire non trouvée.");
        }
    }

    @Override
    public void calculerMontantBrut() {
        System.out.print("Matricule pour calculer le montant brut : ");
        // Reads the whole line, so a matricule may contain spaces.
        String matricule = scanner.nextLine();
        // Only IllegalArgumentException is caught and its message printed; any other exception
        // propagates out of the menu.
        try {
            float montantBrut = gestionSalaire.calculerMontantBrut(matricule);
            System.out.println("Montant brut : " + montantBrut);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public void calculerMontantNet() {
        System.out.print("Matricule pour calculer le montant net : ");
        // Same flow as the brut calculation, but calls the net computation.
        String matricule = scanner.nextLine();
        try {
            float montantNet = gestionSalaire.calculerMontantNet(matricule);
            System.out.println("Montant net : " + montantNet);
        } catch (IllegalArgumentException e) {
            System.out.println(e.getMessage());
        }
    }
}
