/*
 * Keeps salary slips in the MySQL table fiches_salaire and computes their gross and net amounts.
 * The constructor opens one JDBC connection that every method reuses, so an instance must be built
 * before any call. Add, update and delete report success as true when at least one row changed,
 * and searches return the rows mapped into FicheSalaire objects. The two compute methods read a
 * matricule's slips, take the first one, derive the amount and write it back through
 * mettreAJourFicheSalaire.
 */
package BusinessLayer;

import BusinessLayer.Services.GestionSalaireInterface;

import Models.FicheSalaire;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class GestionSalaire implements GestionSalaireInterface {

    /**
     * Set once by the constructor and shared by every method; it is never closed in this class.
     */
    private Connection connection = null;
    // Constructeur qui établit la connexion à la base de données
    public GestionSalaire() {
        String url = "jdbc:mysql://localhost:3306/TP1AL"; // Changez le nom de la base de données si nécessaire
        String user = "root"; // Remplacez par votre nom d'utilisateur MySQL
        String password = "CHANGE_ME"; // Remplacez par votre mot de passe MySQL

        try {
            // Charger le Driver JDBC
            Class.forName("com.mysql.cj.jdbc.Driver");

            // Établir une connexion
            connection = DriverManager.getConnection(url, user, password);

        } catch (Exception e) {
            // Any failure, a missing driver class as well as a refused connection, becomes an
            // unchecked exception, so no instance exists without an open connection.
            throw new IllegalStateException("Connexion à la base de données impossible : " + e.getMessage(), e);
        }
    }
    @Override
    public boolean ajouterFicheSalaire(FicheSalaire fiche) {
        // numFiche, montantBrut and montantnet are not supplied here, so their values are left to
        // the table until a later update or computation.
        String sql = "INSERT INTO fiches_salaire (dateFiche, nbrHeures, tauxHeures, taxe, matricule) VALUES (?, ?, ?, ?, ?)";
        try (PreparedStatement pstmt = connection.prepareStatement(sql)) {
            // Converts the slip's java.util.Date to java.sql.Date with the same milliseconds; a
            // null date throws a NullPointerException, which the SQLException handler does not
            // catch.
            pstmt.setDate(1, new Date(fiche.getDateFiche().getTime()));
            pstmt.setInt(2, fiche.getNbrHeures());
            pstmt.setFloat(3, fiche.getTauxHeures());
            pstmt.setFloat(4, fiche.getTaxe());
            pstmt.setString(5, fiche.getMatricule());
            return pstmt.executeUpdate() > 0;
        } catch (SQLException e) {
            // SQL errors are printed and turned into false, so callers cannot tell a failure from
            // an insert that changed nothing.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<FicheSalaire> rechercherFicheParMatricule(String matricule) {
        // An empty list comes back both when no slip matches and when the query fails.
        List<FicheSalaire> resultats = new ArrayList<>();
        String sql = "SELECT * FROM fiches_salaire WHERE matricule = ?";
        try (PreparedStatement pstmt = connection.prepareStatement(sql)) {
            pstmt.setString(1, matricule);
            ResultSet rs = pstmt.executeQuery();
            while (rs.next()) {
                FicheSalaire fiche = new FicheSalaire();
                fiche.setNumFiche(rs.getLong("numFiche"));
                fiche.setDateFiche(rs.getDate("dateFiche"));
                fiche.setNbrHeures(rs.getInt("nbrHeures"));
                fiche.setTauxHeures(rs.getFloat("tauxHeures"));
                fiche.setTaxe(rs.getFloat("taxe"));
                fiche.setMontantBrut(rs.getFloat("montantBrut"));
                fiche.setMontantnet(rs.getFloat("montantnet"));
                fiche.setMatricule(rs.getString("matricule"));
                resultats.add(fiche);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return resultats;
    }

    @Override
    public boolean mettreAJourFicheSalaire(FicheSalaire fiche) {
        // Rows are found by numFiche and matricule is never changed; every other listed column is
        // overwritten, so the slip must carry all current values.
        String sql = "UPDATE fiches_salaire SET dateFiche = ?, nbrHeures = ?, tauxHeures = ?, taxe = ?, montantBrut = ?, montantnet = ? WHERE numFiche = ?";
        try (PreparedStatement pstmt = connection.prepareStatement(sql)) {
            pstmt.setDate(1, new Date(fiche.getDateFiche().getTime()));
            pstmt.setInt(2, fiche.getNbrHeures());
            pstmt.setFloat(3, fiche.getTauxHeures());
            pstmt.setFloat(4, fiche.getTaxe());
            pstmt.setFloat(5, fiche.getMontantBrut());
            pstmt.setFloat(6, fiche.getMontantnet());
            pstmt.setLong(7, fiche.getNumFiche());
            return pstmt.executeUpdate() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean supprimerFicheSalaire(long numFiche) {
        String sql = "DELETE FROM fiches_salaire WHERE numFiche = ?";
        try (PreparedStatement pstmt = connection.prepareStatement(sql)) {
            pstmt.setLong(1, numFiche);
            // False when no row has this number.
            return pstmt.executeUpdate() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<FicheSalaire> listerFichesSalaire() {
        List<FicheSalaire> fichesSalaire = new ArrayList<>();
        String sql = "SELECT * FROM fiches_salaire";
        // Both the statement and the result set are closed by the try block, even after an error.
        try (Statement stmt = connection.createStatement();
             ResultSet rs = stmt.executeQuery(sql)) {
            while (rs.next()) {
                FicheSalaire fiche = new FicheSalaire();
                fiche.setNumFiche(rs.getLong("numFiche"));
                fiche.setDateFiche(rs.getDate("dateFiche"));
                fiche.setNbrHeures(rs.getInt("nbrHeures"));
                fiche.setTauxHeures(rs.getFloat("tauxHeures"));
                fiche.setTaxe(rs.getFloat("taxe"));
                fiche.setMontantBrut(rs.getFloat("montantBrut"));
                fiche.setMontantnet(rs.getFloat("montantnet"));
                fiche.setMatricule(rs.getString("matricule"));
                fichesSalaire.add(fiche);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return fichesSalaire;
    }

    @Override
    public float calculerMontantBrut(String matricule) {
        List<FicheSalaire> fiches = rechercherFicheParMatricule(matricule);
        if (!fiches.isEmpty()) {
            FicheSalaire fiche = fiches.get(0); // Supposons qu'il n'y a qu'une fiche par matricule
            // The int hours times the float rate gives a float, for example 40 hours at 12.5 gives
            // 500.0.
            float montantBrut = fiche.getNbrHeures() * fiche.getTauxHeures();
            fiche.setMontantBrut(montantBrut);
            // The update rewrites the whole row with the values just read plus the new gross
            // amount.
            mettreAJourFicheSalaire(fiche);  // Mettre à jour la fiche dans la base de données
            return montantBrut;
        }
        // Also reached when the search failed, since a failed query yields an empty list.
        throw new IllegalArgumentException("Fiche non trouvée pour le matricule: " + matricule);
    }

    // Calculer et mettre à jour le montant net
    @Override
    public float calculerMontantNet(String matricule) {
        List<FicheSalaire> fiches = rechercherFicheParMatricule(matricule);
        if (!fiches.isEmpty()) {
            FicheSalaire fiche = fiches.get(0); // Supposons qu'il n'y a qu'une fiche par matricule
            // This call searches again and saves the gross amount itself, so the row is written
            // twice by one net computation.
            float montantBrut = calculerMontantBrut(matricule);
            // Taxe is a percentage: with a gross of 500.0 and taxe 20, net is 500.0 - 500.0 * 0.2
            // = 400.0.
            float montantNet = montantBrut - (montantBrut * (fiche.getTaxe() / 100));
            fiche.setMontantBrut(montantBrut);
            fiche.setMontantnet(montantNet);
            mettreAJourFicheSalaire(fiche);  // Mettre à jour la fiche dans la base de données
            return montantNet;
        }
        throw new IllegalArgumentException("Fiche non trouvée pour le matricule: " + matricule);
    }
}
