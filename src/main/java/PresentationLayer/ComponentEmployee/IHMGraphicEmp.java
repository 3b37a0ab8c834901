/*
 * Shows a Swing window with four text fields, three action buttons and a table of employees, all
 * working through an employee service object that each window creates. The table model is the
 * on-screen copy of the service's list. listerEmployes rebuilds it after each successful add,
 * modify or delete, and selecting a row copies that row back into the form and locks the matricule
 * field. Modify and delete use the selected row's matricule, while add reads the form, checks the
 * table for a duplicate and then asks the service.
 */
package PresentationLayer.ComponentEmployee;

import BusinessLayer.GestionEmployee;
import BusinessLayer.Services.GestionEmployeeInterface;

import Models.Employee;

import PresentationLayer.ComponentEmployee.Services.IHMEMPINT;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class IHMGraphicEmp extends JFrame implements IHMEMPINT {
    private GestionEmployeeInterface gestionEmployee = new GestionEmployee();
    private JTable tableEmployes;
    private DefaultTableModel modelEmployes;
    private JTextField txtNom;
    private JTextField txtPrenom;
    private JTextField txtMatricule;
    private JTextField txtAdresse;

    public IHMGraphicEmp() {
        // Configuration de la fenêtre principale
        setTitle("Gestion des Employés");
        setSize(600, 400);
        // Closing this window only releases this frame; the menu can show it again with start().
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // A null argument centres the window on the screen.
        setLocationRelativeTo(null);

        // Panel principal pour le formulaire
        JPanel panelForm = new JPanel(new GridLayout(5, 2, 5, 5));

        // Champs de saisie
        txtNom = new JTextField();
        txtPrenom = new JTextField();
        txtMatricule = new JTextField();
        txtAdresse = new JTextField();

        // Ajout des labels et champs
        panelForm.add(new JLabel("Nom:"));
        panelForm.add(txtNom);
        panelForm.add(new JLabel("Prénom:"));
        panelForm.add(txtPrenom);
        panelForm.add(new JLabel("Matricule:"));
        panelForm.add(txtMatricule);
        panelForm.add(new JLabel("Adresse:"));
        panelForm.add(txtAdresse);

        // Boutons
        JButton btnAjouter = new JButton("Ajouter");
        JButton btnModifier = new JButton("Modifier");
        JButton btnSupprimer = new JButton("Supprimer");

        // Actions des boutons
        btnAjouter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ajouterEmploye();
            }
        });

        btnModifier.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                modifierEmploye();
            }
        });

        btnSupprimer.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                supprimerEmploye();
            }
        });

        panelForm.add(btnAjouter);
        panelForm.add(btnModifier);
        panelForm.add(btnSupprimer);

        // Configuration de la table
        modelEmployes = new DefaultTableModel(new String[]{"Matricule", "Nom", "Prénom", "Adresse"}, 0);
        tableEmployes = new JTable(modelEmployes);
        JScrollPane scrollPane = new JScrollPane(tableEmployes);

// Assurer que la sélection met à jour les champs de texte
        tableEmployes.getSelectionModel().addListSelectionListener(event -> {
            // getValueIsAdjusting skips the intermediate events of a mouse drag. The -1 check
            // skips events where the selection is cleared, for example when listerEmployes empties
            // the model.
            if (!event.getValueIsAdjusting() && tableEmployes.getSelectedRow() != -1) {
                int selectedRow = tableEmployes.getSelectedRow();

                // Récupérer et afficher les valeurs dans les champs
                txtMatricule.setText((String) modelEmployes.getValueAt(selectedRow, 0));
                txtNom.setText((String) modelEmployes.getValueAt(selectedRow, 1));
                txtPrenom.setText((String) modelEmployes.getValueAt(selectedRow, 2));
                txtAdresse.setText((String) modelEmployes.getValueAt(selectedRow, 3));

                txtMatricule.setEditable(false); // Empêcher la modification du matricule
            }
        });



        // Ajout des composants à la fenêtre
        add(panelForm, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);

        // Chargement initial des employés
        listerEmployes();
    }

    // Validation des champs
    private boolean validateFields() {
        // Trimming makes a field of only spaces count as empty, so a matricule of "  " is
        // rejected.
        if (txtNom.getText().trim().isEmpty() ||
                txtPrenom.getText().trim().isEmpty() ||
                txtMatricule.getText().trim().isEmpty() ||
                txtAdresse.getText().trim().isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    "Tous les champs doivent être remplis.",
                    "Erreur",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    // Nettoyage des champs
    private void clearFields() {
        txtNom.setText("");
        txtPrenom.setText("");
        txtMatricule.setText("");
        txtAdresse.setText("");
        // Unlocks the matricule field that a row selection made read-only, so a new employee can
        // be typed.
        txtMatricule.setEditable(true);
    }

    @Override
    public void ajouterEmploye() {
        if (!validateFields()) {
            return;
        }

        // Vérifier si le matricule existe déjà dans la table
        for (int i = 0; i < modelEmployes.getRowCount(); i++) {
            if (modelEmployes.getValueAt(i, 0).equals(txtMatricule.getText().trim())) {
                JOptionPane.showMessageDialog(this,
                        "Un employé avec ce matricule existe déjà.",
                        "Erreur",
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        Employee emp = new Employee();
        emp.setNom(txtNom.getText().trim());
        emp.setPrenom(txtPrenom.getText().trim());
        emp.setMatricule(txtMatricule.getText().trim());
        emp.setAddresse(txtAdresse.getText().trim());

        // The service still decides, and a false return gets the same duplicate message as the
        // table check.
        if (gestionEmployee.ajouterEmploye(emp)) {
            JOptionPane.showMessageDialog(this, "Employé ajouté avec succès !");
            // Reloading shows the new row, and clearing afterwards leaves an empty, unlocked form
            // for the next entry.
            listerEmployes();
            clearFields();
        } else {
            JOptionPane.showMessageDialog(this,
                    "Erreur : un employé avec ce matricule existe déjà.");
        }
    }

    @Override
    public void listerEmployes() {
        modelEmployes.setRowCount(0); // Effacer les données existantes
        // Rows follow the service's list order. The model keeps only the four strings, not the
        // Employee objects, so any change has to go through the service followed by a reload.
        for (Employee emp : gestionEmployee.listerEmployes()) {
            modelEmployes.addRow(new Object[]{
                    emp.getMatricule(),
                    emp.getNom(),
                    emp.getPrenom(),
                    emp.getAddresse()
            });
        }
    }

    @Override
    public void modifierEmploye() {
        // A view index is used directly as a model index; the two match because this table has no
        // sorter or filter.
        int selectedRow = tableEmployes.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(this,
                    "Veuillez sélectionner un employé à modifier.",
                    "Erreur",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (!validateFields()) {
            return;
        }

        // The key comes from the table row rather than txtMatricule, so this form cannot change an
        // employee's matricule.
        String matricule = (String) modelEmployes.getValueAt(selectedRow, 0);
        // If the service no longer finds this matricule, nothing is updated and no message is
        // shown.
        Employee emp = gestionEmployee.chercherEmploye(matricule);

        if (emp != null) {
            emp.setNom(txtNom.getText().trim());
            emp.setPrenom(txtPrenom.getText().trim());
            emp.setAddresse(txtAdresse.getText().trim());

            // The boolean result is not checked; the reload shows whatever the service now holds.
            gestionEmployee.modifierEmploye(emp);
            listerEmployes();
            clearFields();
            JOptionPane.showMessageDialog(this, "Employé modifié avec succès !");
        }
    }

    @Override
    public void supprimerEmploye() {
        int selectedRow = tableEmployes.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(this,
                    "Veuillez sélectionner un employé à supprimer.",
                    "Erreur",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Closing the dialog returns CLOSED_OPTION, which, like NO, is not YES_OPTION and so
        // cancels the deletion.
        int confirm = JOptionPane.showConfirmDialog(this,
                "Voulez-vous vraiment supprimer cet employé ?",
                "Confirmation",
                JOptionPane.YES_NO_OPTION);

        if (confirm != JOptionPane.YES_OPTION) {
            return;
        }

        // The row is read after confirmation. The dialog is modal, so the selection cannot change
        // in between.
        String matricule = (String) modelEmployes.getValueAt(selectedRow, 0);
        if (gestionEmployee.supprimerEmploye(matricule)) {
            listerEmployes();
            clearFields();
            JOptionPane.showMessageDialog(this, "Employé supprimé avec succès !");
        } else {
            // A false result leaves the table unchanged and the form still filled from the
            // selected row.
            JOptionPane.showMessageDialog(this, "Erreur : employé non trouvé.");
        }
    }

    @Override
    public void start() {
        // The fields and table keep their last contents when a disposed frame is shown again; they
        // are reloaded only by the actions above.
        setVisible(true);
    }
}
