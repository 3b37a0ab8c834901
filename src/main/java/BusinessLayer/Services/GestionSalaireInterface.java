/*
 * Declares salary-slip operations: add, search by employee matricule, update, delete by slip
 * number, list, and compute gross and net amounts for one matricule.
 */
package BusinessLayer.Services;

import Models.FicheSalaire;

import java.util.List;

public interface GestionSalaireInterface {
    boolean ajouterFicheSalaire(FicheSalaire ficheSalaire);
    List<FicheSalaire> rechercherFicheParMatricule(String matricule);
 boolean mettreAJourFicheSalaire(FicheSalaire ficheSalaire);
 boolean supprimerFicheSalaire(long numFicheSalaire);
 List<FicheSalaire> listerFichesSalaire();
 float calculerMontantBrut( String matriculeEmploye);
 float calculerMontantNet(String matriculeEmploye);

}
