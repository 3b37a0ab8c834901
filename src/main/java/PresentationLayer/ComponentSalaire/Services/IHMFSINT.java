package PresentationLayer.ComponentSalaire.Services;

/**
 * Contract for the salary-sheet screen: start() opens it, and each of the other methods handles
 * one menu action.
 */
public interface IHMFSINT {
    void ajouterFicheSalaire();
    void listerFichesSalaire();
    void mettreAJourFicheSalaire();
    void supprimerFicheSalaire();
    void calculerMontantBrut();
    void calculerMontantNet();
    void start();
}
