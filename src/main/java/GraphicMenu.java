import PresentationLayer.ComponentEmployee.IHMEmp;
import PresentationLayer.ComponentEmployee.IHMGraphicEmp;
import PresentationLayer.ComponentEmployee.Services.IHMEMPINT;
import PresentationLayer.ComponentSalaire.IHMFS;
import PresentationLayer.ComponentSalaire.IHMGraphicFS;
import PresentationLayer.ComponentSalaire.Services.IHMFSINT;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Main window with one button per service. Building it shows it at once, because the constructor
 * ends with setVisible(true).
 */
class GraphicMenu extends JFrame {
    private IHMEMPINT employeeService;
    private IHMFSINT salaireService;

    public GraphicMenu(IHMEMPINT employeeService, IHMFSINT salaireService) {
        this.employeeService = employeeService;
        this.salaireService = salaireService;

        // Configurer la fenêtre principale
        setTitle("Menu de Gestion");
        setSize(400, 200);
        // Closing the window with the title-bar box ends the whole process, not just this frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null); // Centrer la fenêtre

        // Panneau principal
        JPanel panel = new JPanel();
        // Three rows, one column, 10-pixel gaps. The rows fill in the order the buttons are added
        // below.
        panel.setLayout(new GridLayout(3, 1, 10, 10));

        // Bouton pour gérer les employés
        JButton btnManageEmployees = new JButton("Gérer les employés");
        btnManageEmployees.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                employeeService.start(); // Utilisation de l'interface
            }
        });

        // Bouton pour gérer les fiches de salaire
        JButton btnManageSalaries = new JButton("Gérer les fiches de salaire");
        btnManageSalaries.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                salaireService.start(); // Utilisation de l'interface
            }
        });

        // Bouton pour quitter
        JButton btnQuit = new JButton("Quitter");
        btnQuit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A null parent centres the dialog on the screen rather than on this frame.
                int confirm = JOptionPane.showConfirmDialog(null, "Voulez-vous vraiment quitter ?", "Confirmation", JOptionPane.YES_NO_OPTION);
                if (confirm == JOptionPane.YES_OPTION) {
                    // Only this frame is released. Unlike the close box, no System.exit is called
                    // here.
                    dispose(); // Fermer la fenêtre
                }
            }
        });

        // Ajouter les boutons au panneau
        panel.add(btnManageEmployees);
        panel.add(btnManageSalaries);
        panel.add(btnQuit);

        // Ajouter le panneau à la fenêtre
        add(panel);

        // Afficher la fenêtre
        setVisible(true);
    }

    public static class Main {
        public void ConsoleMenu(IHMEMPINT employeeService, IHMFSINT salaireService) {
            Scanner scanner = new Scanner(System.in);
            while (true) {
                System.out.println("1. Gérer les employés");
                System.out.println("2. Gérer les fiches de salaire");
                System.out.println("3. Quitter");
                System.out.print("Choisissez une option : ");
                // Any whole number other than 1, 2 or 3, or any other word, falls to the default
                // branch, and the menu is printed again.
                int choix = 0;
                if (scanner.hasNextInt()) {
                    choix = scanner.nextInt();
                } else {
                    scanner.next();
                }

                switch (choix) {
                    case 1:
                        employeeService.start(); // Utilisation de l'interface
                        break;
                    case 2:
                        salaireService.start(); // Utilisation de l'interface
                        break;
                    case 3:
                        System.out.println("Au revoir !");
                        // Closing the Scanner also closes System.in, so console input cannot be
                        // read again in this process.
                        scanner.close();
                        return;
                    default:
                        System.out.println("Choix invalide. Veuillez réessayer.");
                }
            }
        }

        public static void main(String[] args) {
            // With "console" as first argument, the console menu runs and no window is created.
            if (args.length > 0 && args[0].equals("console")) {
                new Main().ConsoleMenu(new IHMEmp(), new IHMFS());
                return;
            }
            IHMEMPINT graphicEmployeeService = new IHMGraphicEmp();
            IHMFSINT graphicSalaireService = new IHMGraphicFS();
            // Otherwise the graphical menu is started.
            new GraphicMenu(graphicEmployeeService, graphicSalaireService);
        }
    }

}
