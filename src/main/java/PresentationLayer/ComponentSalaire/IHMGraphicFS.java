/*
 * Swing window that offers the same salary-sheet operations as the text menu, using a form, a
 * table and a calculation panel. The constructor lays out the three panels, connects each button
 * to the matching interface method and loads the table once. The table model is the state the
 * methods share: delete and update read the sheet number from column 0 of the selected row, and
 * each successful change reloads every row through listerFichesSalaire. start() only makes the
 * frame visible.
 */
package PresentationLayer.ComponentSalaire;

import BusinessLayer.GestionSalaire;
import BusinessLayer.Services.GestionSalaireInterface;

import Models.FicheSalaire;

import PresentationLayer.ComponentSalaire.Services.IHMFSINT;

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

public class IHMGraphicFS extends JFrame implements IHMFSINT {
    /**
     * Each window builds its own business object, which every button handler uses.
     */
    private GestionSalaireInterface gestionSalaire = new GestionSalaire();
    private JTable tableFiches;
    /**
     * Column 0 holds the sheet number, and the delete and update handlers read it back with a Long
     * cast.
     */
    private DefaultTableModel modelFiches;

    /**
     * txtNumFiche is read only when adding; an update takes its number from the selected table row
     * instead.
     */
    private JTextField txtNumFiche, txtNbrHeures, txtTauxHeures, txtTaxe, txtMatricule;
    /**
     * Separate from the form's matricule field, so calculations do not depend on what the form
     * holds.
     */
    private JTextField txtMatriculeCalcul;

    public IHMGraphicFS() {
        setTitle("Gestion des Fiches de Salaire");
        setSize(700, 600);
        // Closing the window only releases this frame; the menu can show it again with start().
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // A null argument centres the window on the screen.
        setLocationRelativeTo(null);

        // Panel for inputs to add/update salary sheet
        JPanel panelForm = new JPanel(new GridLayout(7, 2, 5, 5));
        txtNumFiche = new JTextField();
        txtNbrHeures = new JTextField();
        txtTauxHeures = new JTextField();
        txtTaxe = new JTextField();
        txtMatricule = new JTextField();

        panelForm.add(new JLabel("Numéro de la fiche :"));
        panelForm.add(txtNumFiche);
        panelForm.add(new JLabel("Nombre d'heures :"));
        panelForm.add(txtNbrHeures);
        panelForm.add(new JLabel("Taux par heure :"));
        panelForm.add(txtTauxHeures);
        panelForm.add(new JLabel("Taxe (%) :"));
        panelForm.add(txtTaxe);
        panelForm.add(new JLabel("Matricule :"));
        panelForm.add(txtMatricule);

        JButton btnAjouter = new JButton("Ajouter");
        JButton btnSupprimer = new JButton("Supprimer");
        JButton btnUpdate = new JButton("Mettre à jour");

        // Each listener runs on the Swing event thread and calls the interface method directly, so
        // the window does not respond while a business call runs.
        btnAjouter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ajouterFicheSalaire();
            }
        });
        btnSupprimer.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                supprimerFicheSalaire();
            }
        });
        btnUpdate.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                mettreAJourFicheSalaire();
            }
        });

        // GridLayout fills rows left to right: the ten label and field cells take rows one to
        // five, Ajouter and Supprimer fill row six, and Mettre à jour takes the first cell of row
        // seven.
        panelForm.add(btnAjouter);
        panelForm.add(btnSupprimer);
        panelForm.add(btnUpdate);

        // Table to display the list of salary sheets
        modelFiches = new DefaultTableModel(new String[]{"Numéro", "Matricule", "Brut", "Net"}, 0);
        tableFiches = new JTable(modelFiches);
        JScrollPane scrollPane = new JScrollPane(tableFiches);

        // Panel for calculations (Brut and Net)
        JPanel panelCalculs = new JPanel(new GridLayout(3, 2, 5, 5));
        txtMatriculeCalcul = new JTextField();
        panelCalculs.add(new JLabel("Matricule pour calculs :"));
        panelCalculs.add(txtMatriculeCalcul);

        JButton btnCalculBrut = new JButton("Calculer Montant Brut");
        JButton btnCalculNet = new JButton("Calculer Montant Net");

        btnCalculBrut.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                calculerMontantBrut();
            }
        });
        btnCalculNet.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                calculerMontantNet();
            }
        });

        // The label and field fill the first row of the 3x2 grid, the two buttons fill the second,
        // and the third row stays empty.
        panelCalculs.add(btnCalculBrut);
        panelCalculs.add(btnCalculNet);

        // Adding components to the frame
        add(panelForm, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        add(panelCalculs, BorderLayout.SOUTH);

        // Loads the table once at construction, so the window opens with the existing sheets;
        // after that, only a successful add, update or delete refreshes it.
        listerFichesSalaire();
    }

    @Override
    public void ajouterFicheSalaire() {
        // The form has no date field, so the sheet gets the current date.
        FicheSalaire fiche = new FicheSalaire();
        fiche.setDateFiche(new java.util.Date());
        // Each parse throws NumberFormatException on empty or non-numeric text, which stops the
        // action before anything reaches the business layer.
        fiche.setNumFiche(Long.parseLong(txtNumFiche.getText()));
        fiche.setNbrHeures(Integer.parseInt(txtNbrHeures.getText()));
        fiche.setTauxHeures(Float.parseFloat(txtTauxHeures.getText()));
        fiche.setTaxe(Float.parseFloat(txtTaxe.getText()));
        fiche.setMatricule(txtMatricule.getText());

        // The table reloads only on success, so a failed add leaves the displayed rows unchanged.
        if (gestionSalaire.ajouterFicheSalaire(fiche)) {
            JOptionPane.showMessageDialog(this, "Fiche de salaire ajoutée avec succès !");
            listerFichesSalaire();
        } else {
            JOptionPane.showMessageDialog(this, "Erreur lors de l'ajout de la fiche de salaire.");
        }
    }

    @Override
    public void listerFichesSalaire() {
        // Clearing before refilling keeps the rows equal to the current business list instead of
        // adding duplicates.
        modelFiches.setRowCount(0); // Clear the table
        for (FicheSalaire fiche : gestionSalaire.listerFichesSalaire()) {
            modelFiches.addRow(new Object[]{
                    fiche.getNumFiche(),
                    fiche.getMatricule(),
                    fiche.getMontantBrut(),
                    fiche.getMontantnet()
            });
        }
    }

    @Override
    public void supprimerFicheSalaire() {
        // getSelectedRow() returns -1 when nothing is selected; the view index is used directly as
        // the model index, which holds because no sorter is installed on the table.
        int selectedRow = tableFiches.getSelectedRow();
        if (selectedRow >= 0) {
            long numFiche = (Long) modelFiches.getValueAt(selectedRow, 0);
            if (gestionSalaire.supprimerFicheSalaire(numFiche)) {
                // The table is refreshed before the modal dialog blocks this handler.
                listerFichesSalaire();
                JOptionPane.showMessageDialog(this, "Fiche de salaire supprimée avec succès !");
            } else {
                JOptionPane.showMessageDialog(this, "Erreur : fiche de salaire non trouvée.");
            }
        } else {
            JOptionPane.showMessageDialog(this, "Veuillez sélectionner une fiche de salaire à supprimer.");
        }
    }

    @Override
    public void calculerMontantBrut() {
        // Only IllegalArgumentException is shown in a dialog; the text is passed as typed, with no
        // trimming.
        String matricule = txtMatriculeCalcul.getText();
        try {
            float montantBrut = gestionSalaire.calculerMontantBrut(matricule);
            JOptionPane.showMessageDialog(this, "Montant brut : " + montantBrut);
        } catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    @Override
    public void calculerMontantNet() {
        String matricule = txtMatriculeCalcul.getText();
        try {
            float montantNet = gestionSalaire.calculerMontantNet(matricule);
            JOptionPane.showMessageDialog(this, "Montant net : " + montantNet);
        } catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }

    @Override
    public void mettreAJourFicheSalaire() {
        int selectedRow = tableFiches.getSelectedRow();
        if (selectedRow >= 0) {
            // The number comes from the selected row, so whatever is in the form's number field is
            // ignored here.
            long numFiche = (Long) modelFiches.getValueAt(selectedRow, 0);
            FicheSalaire fiche = new FicheSalaire();
            fiche.setNumFiche(numFiche);
            // Each update resets the sheet's date to the current moment, because the form has no
            // date field.
            fiche.setDateFiche(new java.util.Date());
            // A non-numeric field throws before the business call, so the stored sheet stays
            // unchanged.
            fiche.setNbrHeures(Integer.parseInt(txtNbrHeures.getText()));
            fiche.setTauxHeures(Float.parseFloat(txtTauxHeures.getText()));
            fiche.setTaxe(Float.parseFloat(txtTaxe.getText()));
            fiche.setMatricule(txtMatricule.getText());

            if (gestionSalaire.mettreAJourFicheSalaire(fiche)) {
                listerFichesSalaire();
                JOptionPane.showMessageDialog(this, "Fiche de salaire mise à jour avec succès !");
            } else {
                JOptionPane.showMessageDialog(this, "Erreur : fiche de salaire non trouvée.");
            }
        } else {
            JOptionPane.showMessageDialog(this, "Veuillez sélectionner une fiche de salaire à mettre à jour.");
        }
    }

	@Override
	public void start() {
		// Does not reload the table; it shows the rows from this frame's last load.
		setVisible(true);
		
	}
}
