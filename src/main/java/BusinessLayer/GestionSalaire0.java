/*
 * Keeps salary slips in an in-memory list behind the same interface as the database version, with
 * nothing saved between runs. Slips are matched by numFiche for update and delete, and by
 * matricule for search and computation. The computed gross and net amounts are returned but never
 * stored on the slips.
 */
package BusinessLayer;

import BusinessLayer.Services.GestionSalaireInterface;

import Models.FicheSalaire;

import java.util.ArrayList;
import java.util.List;

public class GestionSalaire0 implements GestionSalaireInterface {
    private List<FicheSalaire> fichesSalaire = new ArrayList<>();

    @Override
    public boolean ajouterFicheSalaire(FicheSalaire fiche) {
        // Always adds, with no check for a repeated numFiche or matricule.
        return fichesSalaire.add(fiche);
    }

    @Override
    public List<FicheSalaire> rechercherFicheParMatricule(String matricule) {
        List<FicheSalaire> resultats = new ArrayList<>();
        for (FicheSalaire fiche : fichesSalaire) {
            if (fiche.getMatricule().equals(matricule)) {
                resultats.add(fiche);
            }
        }
        return resultats;
    }

    @Override
    public boolean mettreAJourFicheSalaire(FicheSalaire fiche) {
        for (int i = 0; i < fichesSalaire.size(); i++) {
            // The first slip with the same number is replaced by the given object as a whole.
            if (fichesSalaire.get(i).getNumFiche() == fiche.getNumFiche()) {
                fichesSalaire.set(i, fiche);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean supprimerFicheSalaire(long numFiche) {
        // Removes every slip with this number and returns true if any was removed.
        return fichesSalaire.removeIf(fiche -> fiche.getNumFiche() == numFiche);
    }

    @Override
    public List<FicheSalaire> listerFichesSalaire() {
        // A copy, so changes to the returned list leave the stored list unchanged.
        return new ArrayList<>(fichesSalaire);
    }

    @Override
    public float calculerMontantBrut(String matricule) {
        for (FicheSalaire fiche : fichesSalaire) {
            if (fiche.getMatricule().equals(matricule)) {
                return fiche.getNbrHeures() * fiche.getTauxHeures();
            }
        }
        throw new IllegalArgumentException("Fiche non trouvée pour le matricule: " + matricule);
    }

    @Override
    public float calculerMontantNet(String matricule) {
        for (FicheSalaire fiche : fichesSalaire) {
            if (fiche.getMatricule().equals(matricule)) {
                // calculerMontantBrut finds this same first slip, so the gross amount and the tax
                // come from one slip.
                float montantBrut = calculerMontantBrut(matricule);
                return montantBrut - (montantBrut * (fiche.getTaxe() / 100));
            }
        }
        throw new IllegalArgumentException("Fiche non trouvée pour le matricule: " + matricule);
    }
}
