package BusinessLayer;

import BusinessLayer.Services.GestionEmployeeInterface;

import Models.Employee;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Employee service backed by the employes table over one JDBC connection opened in the
 * constructor. The matricule is the unique key, as in GestionEmployee0.
 */
public class GestionEmployee implements GestionEmployeeInterface {

    private Connection connection = null;
    // Constructeur qui établit la connexion à la base de données
    public GestionEmployee() {
        String url = "jdbc:mysql://localhost:3306/TP1AL"; // Changez le nom de la base de données si nécessaire
        String user = "root"; // Remplacez par votre nom d'utilisateur MySQL
        String password = "CHANGE_ME"; // Remplacez par votre mot de passe MySQL

        try {
            // Charger le Driver JDBC
            Class.forName("com.mysql.cj.jdbc.Driver");

            // Établir une connexion
            connection = DriverManager.getConnection(url, user, password);

        } catch (Exception e) {
            throw new IllegalStateException("Connexion à la base de données impossible : " + e.getMessage(), e);
        }
    }

    @Override
    public boolean ajouterEmploye(Employee employee) {
        // Vérifier si un employé avec le même matricule existe déjà
        if (chercherEmploye(employee.getMatricule()) != null) {
            return false; // Retourne false si l'employé existe déjà
        }
        String sql = "INSERT INTO employes (matricule, nom, prenom, addresse) VALUES (?, ?, ?, ?)";
        try (PreparedStatement pstmt = connection.prepareStatement(sql)) {
            pstmt.setString(1, employee.getMatricule());
            pstmt.setString(2, employee.getNom());
            pstmt.setString(3, employee.getPrenom());
            pstmt.setString(4, employee.getAddresse());
            return pstmt.executeUpdate() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Employee chercherEmploye(String matricule) {
        String sql = "SELECT * FROM employes WHERE matricule = ?";
        try (PreparedStatement pstmt = connection.prepareStatement(sql)) {
            pstmt.setString(1, matricule);
            ResultSet rs = pstmt.executeQuery();
            if (rs.next()) {
                return lireEmploye(rs);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null; // Retourne null si aucun employé n'est trouvé
    }

    @Override
    public boolean modifierEmploye(Employee employee) {
        String sql = "UPDATE employes SET nom = ?, prenom = ?, addresse = ? WHERE matricule = ?";
        try (PreparedStatement pstmt = connection.prepareStatement(sql)) {
            pstmt.setString(1, employee.getNom());
            pstmt.setString(2, employee.getPrenom());
            pstmt.setString(3, employee.getAddresse());
            pstmt.setString(4, employee.getMatricule());
            return pstmt.executeUpdate() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean supprimerEmploye(String matricule) {
        String sql = "DELETE FROM employes WHERE matricule = ?";
        try (PreparedStatement pstmt = connection.prepareStatement(sql)) {
            pstmt.setString(1, matricule);
            return pstmt.executeUpdate() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<Employee> listerEmployes() {
        List<Employee> employees = new ArrayList<>();
        String sql = "SELECT * FROM employes";
        try (Statement stmt = connection.createStatement();
             ResultSet rs = stmt.executeQuery(sql)) {
            while (rs.next()) {
                employees.add(lireEmploye(rs));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return employees;
    }

    private Employee lireEmploye(ResultSet rs) throws SQLException {
        Employee employee = new Employee();
        employee.setMatricule(rs.getString("matricule"));
        employee.setNom(rs.getString("nom"));
        employee.setPrenom(rs.getString("prenom"));
        employee.setAddresse(rs.getString("addresse"));
        return employee;
    }
}
